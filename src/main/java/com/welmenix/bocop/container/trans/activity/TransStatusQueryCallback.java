/*
 * Reads a transfer status result. It strips spaces from the result code and rejection message and
 * cuts down the return message. A code with G or B opens the failure page, and a code with A shows
 * the checking state and schedules the success page one second later. Any other code, an error
 * response or an exception opens the failure page with "G".
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransQueryResultResponse;
import com.dratania.ofa.utils.StringUtils;

import java.util.Timer;

import org.apache.http.Header;

class TransStatusQueryCallback extends
		JsonResponseHandler<TransQueryResultResponse> 
{	
	final TransStatusActivity activity;
	TransStatusQueryCallback(TransStatusActivity activity,Class<TransQueryResultResponse> clazz)
	{
		super(clazz);
		this.activity=activity;
	}

	@Override
	public void onSuccessData(int status, Header[] headers, String rawResponse,
			TransQueryResultResponse response) 
	{
		activity.resCode = StringUtils.removeSpace(response.getTransAccQueryReqDTO().getRetRst());
		activity.regMsg = StringUtils.removeSpace(response.getTransAccQueryReqDTO().getRejMsg());
		activity.retMsg = response.getTransAccQueryReqDTO().getRetMsg();
		// A return message shorter than 22 characters after removeSpace becomes empty. Otherwise
		// it keeps characters 4 to 21, so a 30-character message gives 18 characters.
		if (StringUtils.removeSpace(activity.retMsg).length()<22) {
			activity.retMsg ="";
		}else{
			activity.retMsg = StringUtils.removeSpace(activity.retMsg).substring(4,22);
		}
				
		// G and B are tested before A, so a code containing both "A" and "B" is treated as a
		// failure.
		if (activity.resCode.contains("G")||activity.resCode.contains("B"))   
		{//不成功
			activity.openFailPage(activity.resCode);
		}
		else   if (activity.resCode.contains("A"))
		{	
			activity.showChecking();
			TransStatusRetryTask2 transStatusRetryTask = new TransStatusRetryTask2(this);
			Timer timer = new Timer();
		    // 在1秒后执行此任务
		    timer.schedule(transStatusRetryTask, 1000);
		}else  {
			activity.openFailPage("G");
		}
	}

	@Override
	public void onErrorResponse(int status, Header[] headers, ResponseError error) 
	{		
		activity.openFailPage("G");
	}

	@Override
	public void onExceptionFailure(int status, Header[] headers, Throwable error) 
	{
		activity.openFailPage("G");
	}

}
