/*
 * Tests MModel against an in-memory MongoDB server started once for the whole class. Each test
 * stores documents through MModel, then checks them either through MModel or directly in
 * MModel.collection. The server must be bound and mongodb.uri set before MModel is first used.
 */
package app.core;

import static org.junit.Assert.*;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import org.bson.types.ObjectId;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class MModelTest {

	static MongoServer server;

	// the setting is read when MModel is first loaded
	@BeforeClass
	public static void start(){
		server = new MongoServer(new MemoryBackend());
		// Binding without a port lets the server pick a free one, and the URI is built from the
		// port it reports.
		System.setProperty("mongodb.uri", "mongodb://localhost:" + server.bind().getPort() + "/postits");
	}

	@AfterClass
	public static void stop(){
		server.shutdownNow();
	}

	static MModel stored(String json){
		MModel m = new MModel();
		m.fromJsonString(json);
		m.insert();
		return m;
	}

	static DBObject find(String id){
		// Reads the collection directly, not through MModel, so asserts see what was really
		// stored; a malformed id makes the ObjectId constructor throw.
		return MModel.collection.findOne(new BasicDBObject("_id", new ObjectId(id)));
	}

	@Test
	public void insertStoresUnderGetId(){
		assertEquals("a", find(stored("{\"text\":\"a\"}").getId()).get("text"));
	}

	@Test
	public void fetchGivesStoredFields(){
		MModel m = new MModel();
		m.fetch(stored("{\"text\":\"b\",\"n\":2}").getId());
		assertEquals("b", m.get("text"));
		assertEquals(2, m.get("n"));
		// A freshly generated ObjectId matches no stored document, so fetch returns false.
		assertFalse(new MModel().fetch(new ObjectId().toString()));
	}

	@Test
	public void updateReplacesWhole(){
		MModel m = stored("{\"text\":\"c\",\"color\":\"red\"}");
		m.removeField("color");
		m.put("text", "d");
		m.update();
		DBObject s = find(m.getId());
		assertEquals("d", s.get("text"));
		assertFalse(s.containsField("color"));
		// A separate MModel removes the document by id alone, after which update on m finds
		// nothing to replace and returns false.
		new MModel().remove(m.getId());
		assertFalse(m.update());
	}

	@Test
	public void removeLeavesNothing(){
		String id = stored("{\"text\":\"e\"}").getId();
		MModel m = new MModel();
		m.fetch(id);
		m.put("done", true);
		assertTrue(m.remove(id));
		assertNull(find(id));
		assertFalse(m.remove(id));
	}

	@Test
	public void readableGivesStringId(){
		MModel m = stored("{\"text\":\"f\"}");
		assertEquals(m.getId(), m.readable().get("_id"));
	}

	@Test
	public void fromJsonStringTurnsIdToObjectIdAndOverwrites(){
		String id = new ObjectId().toString();
		MModel m = new MModel();
		m.put("text", "old");
		m.put("color", "red");
		m.fromJsonString("{\"_id\":\"" + id + "\",\"text\":\"new\"}");
		assertEquals(new ObjectId(id), m.get("_id"));
		assertEquals("new", m.get("text"));
		// A field missing from the JSON keeps its old value, so fromJsonString merges into the
		// fields already present.
		assertEquals("red", m.get("color"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void fromJsonStringThrowsOnMalformedId(){
		new MModel().fromJsonString("{\"_id\":\"nope\"}");
	}

}
