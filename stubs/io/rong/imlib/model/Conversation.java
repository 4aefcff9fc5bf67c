// Stand-in for the chat service's conversation model: only the conversation kinds.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {
    public enum ConversationType {
        /**
         * Fewer kinds than the real model, which also has chat rooms.
         */
        PRIVATE, GROUP, SYSTEM, PUBLIC_SERVICE, APP_PUBLIC_SERVICE;

        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
