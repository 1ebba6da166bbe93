/*
 * Static helpers that convert between Java objects, JSON text and Jackson JsonNode trees, each
 * call building its own ObjectMapper. parse turns text into a tree, toJson and fromJson map
 * objects to and from trees, and stringify chains toJson with JsonNode.toString. Checked failures
 * are rethrown wrapped in RuntimeException.
 */
package app.tools;

public class Json {

  // JsonNode class, looked up once and cached
  static Class cachedJsonNodeClass;

  public static com.fasterxml.jackson.databind.JsonNode 
    toJson(Object data) {
    try {
      com.fasterxml.jackson.databind.ObjectMapper om = 
      new com.fasterxml.jackson.databind.ObjectMapper();

      return om.valueToTree(data);

    } catch(Exception e) {
        throw new RuntimeException(e);
    }
  }


  public static <A> A fromJson(com.fasterxml.jackson.databind.JsonNode json, Class<A> clazz) {
      try {
        com.fasterxml.jackson.databind.ObjectMapper om = 
        new com.fasterxml.jackson.databind.ObjectMapper();
        // With TreeMap, as MModel passes, the top-level JSON object comes back as a sorted map.
        return om.treeToValue(json, clazz);          
      } catch(Exception e) {
        throw new RuntimeException(e);
      }
  }

  public static String stringify(com.fasterxml.jackson.databind.JsonNode json) {
        return json.toString();
  }

  public static String stringify(Object data) {
        return stringify(toJson(data));
  }

  public static com.fasterxml.jackson.databind.JsonNode parse(String src) {
      try {
	  com.fasterxml.jackson.databind.ObjectMapper om =
	  new com.fasterxml.jackson.databind.ObjectMapper();
	  
	  if( cachedJsonNodeClass == null ){
		try {
		  cachedJsonNodeClass = Class.forName("com.fasterxml.jackson.databind.JsonNode");
		} catch( ClassNotFoundException cntf ){
		  throw 
			new NoClassDefFoundError(
			   cntf.getMessage());
	        }
          }

          // Because Throwable is caught, malformed text and a failed class lookup both surface as
          // RuntimeException.
          return (com.fasterxml.jackson.databind.JsonNode) om.readValue(src,cachedJsonNodeClass);
      }catch(Throwable t){
          throw new RuntimeException(t);
      }
  }


}
