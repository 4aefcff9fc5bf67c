// Stand-in for the chat service client: keeps a local connection status and tells the listener when it changes.
package io.rong.imlib;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private ConnectionStatusListener listener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        this.listener = listener;
    }

    /** Also the test hook for a dropped or kicked connection: the listener hears of the change. */
    public void setConnectionStatus(ConnectionStatusListener.ConnectionStatus status) {
        this.status = status;
        if (listener != null) {
            listener.onChanged(status);
        }
    }

    /** A sign-out the user asked for: not reported to the listener as a lost connection. */
    public void disconnect() {
        status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    /** There is no server here, so no call fails and no code is ever reported. */
    public enum ErrorCode {
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }
}
