package app.db;

import com.mongodb.DBCollection;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;

public class Database {

	// one client for the whole back end, opened on first use
	static MongoClient client;
	static MongoClientURI uri;

	/*	returns the named collection of the database that the setting
		mongodb.uri names (default mongodb://localhost:27017/postits)
	*/
	public static synchronized DBCollection getCollection(String name){
		if( client == null ){
			uri = new MongoClientURI(System.getProperty("mongodb.uri","mongodb://localhost:27017/postits"));
			client = new MongoClient(uri);
		}
		return client.getDB(uri.getDatabase()).getCollection(name);
	}

}
