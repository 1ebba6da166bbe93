/*
 * Checks Json's parse, stringify and fromJson: parse gives a tree that can be navigated, malformed
 * text throws an unchecked exception, and a Message turns into {"text":...} and back.
 */
package app.tools;

import static org.junit.Assert.assertEquals;

import app.models.Message;

import org.junit.Test;

public class JsonTest {

	@Test
	public void parseGivesTheTree(){
		assertEquals(2, Json.parse("{\"a\":[1,2]}").get("a").get(1).asInt());
	}

	@Test(expected = RuntimeException.class)
	public void parseOfMalformedTextThrows(){
		Json.parse("{\"a\":");
	}

	@Test
	public void stringifyOfMessage(){
		assertEquals("{\"text\":\"hi\"}", Json.stringify(new Message("hi")));
	}

	@Test
	public void fromJsonGivesMessage(){
		assertEquals("hi", Json.fromJson(Json.parse("{\"text\":\"hi\"}"), Message.class).text);
	}

}
