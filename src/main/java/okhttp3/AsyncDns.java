package okhttp3;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Stands in for OkHttp's experimental AsyncDns of the 5.0 previews, which the released OkHttp
 * artifacts no longer ship: a resolver that answers through a callback.
 */
public interface AsyncDns {

    void query(String hostname, Callback callback);

    /** Receives the addresses of one query, or its failure. */
    interface Callback {
        void onResponse(String hostname, List<InetAddress> addresses);

        void onFailure(String hostname, IOException e);
    }

    final class Companion {

        private Companion() {
        }

        /**
         * The lookup of the Dns that toDns makes of the resolvers: asks every resolver and waits
         * for all of them; returns the addresses they found, or throws UnknownHostException
         * (unchecked here, as the Kotlin caller expects) when none were found.
         */
        public static List<InetAddress> lookup(AsyncDns[] resolvers, String hostname) {
            final List<InetAddress> found = new ArrayList<>();
            final List<IOException> failures = new ArrayList<>();
            final CountDownLatch latch = new CountDownLatch(resolvers.length);
            for (AsyncDns resolver : resolvers) {
                resolver.query(hostname, new Callback() {
                    @Override
                    public void onResponse(String host, List<InetAddress> addresses) {
                        synchronized (found) {
                            found.addAll(addresses);
                        }
                        latch.countDown();
                    }

                    @Override
                    public void onFailure(String host, IOException e) {
                        synchronized (found) {
                            failures.add(e);
                        }
                        latch.countDown();
                    }
                });
            }
            try {
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                synchronized (found) {
                    failures.add(new IOException(e));
                }
            }
            synchronized (found) {
                if (found.isEmpty()) {
                    UnknownHostException unknown = new UnknownHostException(hostname);
                    for (IOException failure : failures)
                        unknown.addSuppressed(failure);
                    Companion.<RuntimeException>sneakyThrow(unknown);
                }
                return found;
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
            throw (T) t;
        }
    }
}
