/*
 * A MongoDB document model that is itself a BasicDBObject map, stored in one static collection
 * shared by all instances. fromJsonString merges in fields parsed by the Json helpers and turns
 * _id into an ObjectId. insert, update, fetch and remove then act on the collection by _id, and
 * update, getId and readable need an ObjectId under _id.
 */
package app.core;

import app.db.Database;

import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;
import com.mongodb.DBObject;

import java.util.HashMap;
import java.util.Map;

import org.bson.types.ObjectId;

public class MModel extends BasicDBObject   { 

	// shared by all models, loaded once per class loader
	public static DBCollection collection = 
		Database.getCollection("postitsCollection");

  // TreeMap class, looked up once and cached
  static Class cachedTreeMapClass;

	public void fromJsonString( String jstr ){		
		com.fasterxml.jackson.databind.JsonNode jnode = app.tools.Json.parse(jstr);				
  		if( cachedTreeMapClass == null ){
			try {
			  cachedTreeMapClass = Class.forName("java.util.TreeMap");
			} catch( ClassNotFoundException cntf ){
			  throw
				new NoClassDefFoundError(
					cntf.getMessage());
			}
		}  

		// Fields are merged, so keys already present but absent from the JSON survive.
		this.putAll( (Map)app.tools.Json.fromJson(jnode,cachedTreeMapClass));
		// An _id string that is not valid ObjectId hex makes the ObjectId constructor throw.
		if( this.get("_id") != null )
			this.put( "_id", new ObjectId(this.get("_id").toString()));
	}


	public Boolean insert(){
		collection.insert(this);
		return new Boolean(true);
	}

	public Boolean update(){
		String id = getId();
		BasicDBObject searchQuery = new BasicDBObject().append("_id", new ObjectId(id));
		// getN counts matched documents, so when no document has this _id the result is false.
		int n = collection.update(searchQuery,this).getN();
		return new Boolean(n > 0);
	}

	public Boolean fetch(String id){
		BasicDBObject searchQuery = new BasicDBObject().append("_id", new ObjectId(id));
		DBObject found = collection.findOne(searchQuery);
		if( found == null )
			return new Boolean(false);
		this.putAll(found);
		return new Boolean(true);
	}

	public Boolean remove(String id){
		BasicDBObject searchQuery = new BasicDBObject().append("_id", new ObjectId(id));
		// The stored document is loaded into this model before deletion, so the caller keeps its
		// fields.
		DBObject found = collection.findOne(searchQuery);
		if( found == null )
			return new Boolean(false);
		this.putAll(found);
		collection.remove(searchQuery);
		return new Boolean(true);
	}

	public String getId(){
		return this.getObjectId("_id").toString();
	}


	/*	returns the Model's fields as a map,
		with the _id in readable string form
	*/
	public HashMap<String,Object> readable(){
		HashMap<String,Object> me = (HashMap<String,Object>) this.toMap();
		me.put("_id",this.getId());
		return me;
	}

}
