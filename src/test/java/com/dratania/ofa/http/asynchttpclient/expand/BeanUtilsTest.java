package com.dratania.ofa.http.asynchttpclient.expand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

public class BeanUtilsTest {

	static class ErrorBody {
		String msgcde;
		String rtnmsg;
	}

	static class Header {
		String userid;
		String platform;
		String version;
		int count;
	}

	/** The response handlers parse bodies with it and turn a null or a throw into a parse failure. */
	@Test
	public void jsonToObjectParsesBodiesAndRejectsBadJson() {
		ErrorBody error = BeanUtils.jsonToObject("{\"msgcde\":\"ASR-000001\",\"rtnmsg\":\"密码错误\",\"other\":1}", ErrorBody.class);
		assertEquals("ASR-000001", error.msgcde);
		assertEquals("密码错误", error.rtnmsg);

		assertNull(BeanUtils.jsonToObject("", ErrorBody.class));
		try {
			BeanUtils.jsonToObject("<html>502 Bad Gateway</html>", ErrorBody.class);
			fail("malformed json must throw");
		} catch (RuntimeException expected) {
		}
	}

	/** Request header beans become the header map: every set field as a string, in field order. */
	@Test
	public void object2mapFlattensSetFieldsInOrder() {
		Header header = new Header();
		header.userid = "u1";
		header.version = "";
		header.count = 3;
		Map<String, String> map = BeanUtils.object2map(header);
		assertEquals(Arrays.asList("userid", "version", "count"), Arrays.asList(map.keySet().toArray()));
		assertEquals("u1", map.get("userid"));
		assertEquals("", map.get("version"));
		assertEquals("3", map.get("count"));
	}
}
