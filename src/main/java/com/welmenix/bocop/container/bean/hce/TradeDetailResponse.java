/*
 * Serializable response type with no fields or methods beyond its version id.
 */
package com.welmenix.bocop.container.bean.hce;

import java.io.Serializable;

public class TradeDetailResponse implements Serializable {
    
    private static final long serialVersionUID = 1L;
	
}
