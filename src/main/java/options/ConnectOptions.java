/*
 * An immutable set of connect retries and time-outs. Builder's setters collect the values and
 * build() copies them into final fields.
 */
package options;

/**
 * Retries and time-outs (ms) of a connect request: the link itself, then the service discovery.
 */
public final class ConnectOptions {
    public final int connectRetry;
    public final int connectTimeout;
    public final int discoverRetry;
    public final int discoverTimeout;

    /**
     * Copies the builder's values, so changing the builder later does not affect options that were
     * already built.
     */
    ConnectOptions(Builder builder) {
        connectRetry = builder.connectRetry;
        connectTimeout = builder.connectTimeout;
        discoverRetry = builder.discoverRetry;
        discoverTimeout = builder.discoverTimeout;
    }

    public static final class Builder {
        /**
         * Retries default to 0 and time-outs to 30000 ms when their setters are never called.
         */
        int connectRetry;
        int connectTimeout = 30000;
        int discoverRetry;
        int discoverTimeout = 30000;

        /**
         * Each setter accepts any int without checking it and returns the builder, so calls can be
         * chained.
         */
        public Builder setConnectRetry(int retry) {
            connectRetry = retry;
            return this;
        }

        public Builder setConnectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder setDiscoverRetry(int retry) {
            discoverRetry = retry;
            return this;
        }

        public Builder setDiscoverTimeout(int timeout) {
            discoverTimeout = timeout;
            return this;
        }

        public ConnectOptions build() {
            return new ConnectOptions(this);
        }
    }
}
