package helpers

import com.android.volley.VolleyError
import com.google.gson.Gson
import org.json.JSONArray

/**
 * Helpers the response listeners share.
 */
object JsonParser {

    /** Reads item index of array as cls. */
    @JvmStatic
    fun parseAt(array: JSONArray, index: Int, gson: Gson, cls: Class<*>): Any? =
        gson.fromJson(array.get(index).toString(), cls)

    /** Appends the error's message to sb and returns the text. */
    @JvmStatic
    fun buildErrorMessage(error: VolleyError, sb: StringBuilder): String =
        sb.append(error.message).toString()
}
