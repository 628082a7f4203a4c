/*
 * Wraps one client request for the server. It is either a built party operation or a built
 * protobuf message, and it is chosen through ClientRequest's builder, which builds its argument at
 * once.
 */
package proto;

import com.google.protobuf.Message;

/**
 * Requests of the social menu for the server.
 */
public class Requests {

    /**
     * One request: a party operation, a follow command or a settings update.
     */
    public static class ClientRequest {
        private final Object request;

        private ClientRequest(Object request) {
            this.request = request;
        }

        public Object getRequest() {
            return request;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public String toString() {
            return "ClientRequest(" + request + ")";
        }

        public static class Builder {
            private Object request;

            /**
             * The passed builder is built here and the result is stored, replacing any earlier
             * request, so later changes to that builder don't reach this request. The last setter
             * wins, and build with none wraps null.
             */
            public Builder setPartyOperation(PartyOperation.Wrapper.Builder operation) {
                this.request = operation.build();
                return this;
            }

            /**
             * Follow commands and settings updates are both stored as built protobuf Messages, so
             * getRequest alone does not tell them apart; only the message's own type does.
             */
            public Builder setFollowTarget(Message.Builder command) {
                this.request = command.build();
                return this;
            }

            public Builder setSettingsUpdate(Message.Builder update) {
                this.request = update.build();
                return this;
            }

            public ClientRequest build() {
                return new ClientRequest(request);
            }
        }
    }
}
