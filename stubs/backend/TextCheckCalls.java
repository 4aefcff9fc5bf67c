// Stand-in for the backend's text check (tool/textCheck): finds in a text the words of the seed's
// list of words the app refuses ("sensitiveWords"); a text holding any of them does not pass.
package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

class TextCheckCalls {

    static void register(BackendServer s) {
        State st = s.state;
        s.post("tool/textCheck", r -> {
            String text = r.str("text") == null ? "" : r.str("text");
            List<String> words = words(st, text);
            return State.obj("count", words.size(), "result", words.isEmpty(), "text", text, "words", words);
        });
    }

    /** The listed words the text holds, in the list's order. */
    static List<String> words(State st, String text) {
        List<String> found = new ArrayList<>();
        for (JsonElement w : st.seed.getAsJsonArray("sensitiveWords")) if (text.contains(w.getAsString())) found.add(w.getAsString());
        return found;
    }
}
