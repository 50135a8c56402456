/*
 * Captures the generic type HashMap<String, String> for fastjson, so JSON can be parsed into a
 * string-to-string map despite type erasure.
 */
package unnamed;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;

public class MapTypeReference extends TypeReference<HashMap<String, String>> { }
