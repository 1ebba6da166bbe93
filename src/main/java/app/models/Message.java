/*
 * Holds a single text string, left null by the no-argument constructor.
 */
package app.models;

public class Message {
	public String text = null;
	public Message(String text){
		this.text = text;
	}

	public Message(){}

}
