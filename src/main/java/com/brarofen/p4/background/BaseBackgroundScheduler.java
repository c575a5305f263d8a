/*
 * Tracks background runners by string token and drives their lifecycle through intents to a host
 * service class. The client-side calls startRunner, sendCommand and destroyRunner only register
 * tokens and start the host with a CREATE, COMMAND or DESTROY action. The service then calls back
 * into attachRunner, dispatchCommand or detachRunner, which invoke the runner's own callbacks. The
 * runners map doubles as the lock guarding both itself and hostRunners. When the last runner is
 * detached, a DESTROY_HOST action tells the service to stop.
 */
package com.brarofen.p4.background;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseBackgroundScheduler {

    private Context context;
    protected Map<String, BackgroundRunner> runners;
    /**
     * Tokens per host class, in registration order; every intent sent to the host carries a copy
     * as RUNNING_RUNNERS.
     */
    protected Map<Class<?>, List<String>> hostRunners;

    public BaseBackgroundScheduler(Context context) {
        this.context = context;
        runners = new HashMap<String, BackgroundRunner>();
        hostRunners = new HashMap<Class<?>, List<String>>();
    }

    /**
     * 
     * @param action
     *            action sent to the host service
     * @param token
     *            token of the current runner
     * @param command
     *            the wrapped Intent for COMMAND actions, otherwise null
     */
    private void startHostService(String action, String token, Intent command) {
        Class<?> hostClass = getHostClass();
        // Nothing is sent without a context. The host class's full token list travels with each
        // intent so that a redelivered intent can recreate runners lost with the process.
        if (context != null) {
            List<String> runnerToken;
            synchronized (runners) {
                runnerToken = hostRunners.get(hostClass);
            }

            Intent intent = new Intent(context, hostClass);
            intent.setAction(action);
            intent.putExtra(BaseBackgroundService.CURRENT_RUNNER, token);
            if (runnerToken != null) {
                intent.putExtra(BaseBackgroundService.RUNNING_RUNNERS,
                        runnerToken.toArray(new String[runnerToken.size()]));
            }
            intent.putExtra(BaseBackgroundService.COMMAND, command);
            context.startService(intent);
        }
    }

    /**
     * @param token
     * @return the newly created runner, or null if it already exists or could not be created
     */
    private BackgroundRunner acquireRunner(String token) {
        // A token already registered yields null, which is how callers tell that a runner is not
        // new; when createRunner returns null nothing is recorded. Inside this block the local
        // list named runners shadows the field map.
        synchronized (runners) {
            BackgroundRunner runner = runners.get(token);
            if (runner != null) {
                return null;
            }

            Class<?> hostClass = getHostClass();
            runner = createRunner(token);
            if (runner != null) {
                runners.put(token, runner);
                List<String> runners = hostRunners.get(hostClass);
                if (runners == null) {
                    runners = new ArrayList<String>();
                    hostRunners.put(hostClass, runners);
                }
                runners.add(token);
            }
            return runner;
        }
    }

    private BackgroundRunner getRunner(String token) {
        synchronized (runners) {
            return runners.get(token);
        }
    }

    public final void startRunner(String token) {
        // CREATE is sent only for a newly created runner, so repeated calls with the same token
        // start the host once.
        if (acquireRunner(token) != null) {
            startHostService(BaseBackgroundService.CREATE, token, null);
        }
    }

    public final void sendCommand(String token, Intent command) {
        // Makes sure the runner exists and its CREATE intent goes out before the COMMAND intent.
        startRunner(token);
        startHostService(BaseBackgroundService.COMMAND, token, command);
    }

    public final void destroyRunner(String token) {
        synchronized (runners) {
            if (!runners.containsKey(token)) {
                return;
            }
        }

        // Only known tokens are forwarded; the entry stays registered until the service answers
        // with detachRunner.
        startHostService(BaseBackgroundService.DESTROY, token, null);
    }

    public final void detachRunner(RunnerHost host, String token) {
        BackgroundRunner r = getRunner(token);
        if (r != null) {
            // onDestroy runs before the token is removed, so the runner is still registered while
            // it shuts down.
            r.onDestroy(host);
            synchronized (runners) {
                runners.remove(token);
                List<String> hostTokens = hostRunners.get(getHostClass());
                if (hostTokens != null) {
                    hostTokens.remove(token);
                }
            }
        }

        boolean hasRunners;
        synchronized (runners) {
            hasRunners = !runners.isEmpty();
        }
        // The check covers every token in the map, not only this host's; once the map is empty the
        // service is asked to stop itself.
        if (!hasRunners) {
            startHostService(BaseBackgroundService.DESTROY_HOST, token, null);
        }
    }

    public final void attachRunners(RunnerHost host, String[] runnerKeys) {
        // Used for redelivered intents: tokens still registered are skipped because acquireRunner
        // returns null for them, and only newly created runners get onCreate.
        for (String rk : runnerKeys) {
            BackgroundRunner r = acquireRunner(rk);
            if (r != null) {
                r.onCreate(host);
            }
        }
    }

    public final void attachRunner(RunnerHost host, String token) {
        BackgroundRunner r = getRunner(token);
        if (r != null) {
            try {
                r.onCreate(host);
            } catch (Throwable e) {
                // errors from the runner are ignored
            }
        }
    }

    public final void dispatchCommand(RunnerHost host, String token, Intent intent) {
        BackgroundRunner r = getRunner(token);
        if (r != null) {
            r.onStartCommand(host, intent);
        }
    }

    public final void unbindAllRunners(RunnerHost host) {
        List<String> tokens;
        synchronized (runners) {
            // Copies the host's tokens under the lock because detachRunner removes entries from
            // the same list while this loop runs; the host's runtime class is the lookup key.
            List<String> hostTokens = hostRunners.get(host.getClass());
            tokens = hostTokens == null ? null : new ArrayList<String>(hostTokens);
        }
        if (tokens != null) {
            for (String token : tokens) {
                detachRunner(host, token);
            }
        }
    }

    public final Context getContext() {
        return context;
    }

    protected abstract Class<?> getHostClass();

    protected abstract BackgroundRunner createRunner(String token);

    public static class NonRunnerException extends RuntimeException {
        private static final long serialVersionUID = -1511806217121731368L;
    }

}
