/*	Stand-in for a MongoDB server, for the example and for tries by hand:
	the served package mongo-java-server speaks MongoDB's wire protocol and
	keeps the documents in memory. Port: first argument, default 27017.
*/
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public class MongoStub {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 27017;
		new MongoServer(new MemoryBackend()).bind("localhost", port);
		System.out.println("MongoDB stand-in on localhost:" + port);
		Thread.currentThread().join();
	}

}
