// Stand-in for RxNetwork (io.andref.rx.network): an RxJava 2 Observable of the active network's
// state, emitted at once (DISCONNECTED when there is no active network) and again on every
// CONNECTIVITY_ACTION broadcast; disposing it unregisters the receiver.
package io.andref.rx.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.Observable;

@SuppressWarnings("deprecation")
public final class RxNetwork {

    private RxNetwork() {
    }

    public static Observable<NetworkInfo.State> stateChanges(Context context,
                                                             ConnectivityManager manager) {
        return Observable.create(emitter -> {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    emitter.onNext(state(manager));
                }
            };
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(receiver, filter);
            emitter.setCancellable(() -> context.unregisterReceiver(receiver));
            emitter.onNext(state(manager));
        });
    }

    private static NetworkInfo.State state(ConnectivityManager manager) {
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info == null ? NetworkInfo.State.DISCONNECTED : info.getState();
    }
}
