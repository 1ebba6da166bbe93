/*	A caller's part: stores a post-it, changes it, fetches it back and removes it.
	Needs a MongoDB server (or stubs/MongoStub.java) at the setting mongodb.uri.
*/
import app.core.MModel;
import app.models.Message;
import app.tools.Json;

public class Example {

	public static void main(String[] args){
		MModel postit = new MModel();
		postit.fromJsonString(args.length > 0 ? args[0] : "{\"text\":\"call Bob\"}");
		postit.insert();
		postit.put("done", true);
		postit.update();

		MModel stored = new MModel();
		stored.fetch(postit.getId());
		System.out.println(Json.stringify(stored.readable()));

		stored.remove(stored.getId());
		System.out.println(Json.stringify(new Message("removed " + stored.getId())));
	}

}
