/*
 * Runs IdP-info and server-name lookups and exposes their outcomes as observable streams. Each
 * request method hands a repository action its input together with one of the raw MutableLiveData
 * holders as the target. The paired mapped LiveData re-emits each value wrapped once. Observers
 * subscribe to the mapped fields, not the raw holders. onCleared fires the status action a final
 * time as the view model is torn down.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import app.auth.IdpServerInfo;

import app.auth.AuthFlowAction;

import app.auth.ServerNameAction;

import app.mvp.BaseViewModel;

import app.server.ServerValidationInfo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import async.dispatch.Event;

public final class SyncViewModel extends BaseViewModel {

    /**
     * Raw target that requestServerName gives to serverRepository; serverNameLiveData reads from
     * it.
     */
    public final MutableLiveData serverNameResult = new MutableLiveData();
    /**
     * Each outcome is handed on wrapped in an Event (its observers are EventObservers), and
     * infoLiveData and statusLiveData do the same.
     */
    public final LiveData serverNameLiveData = Transformations.map(
            serverNameResult,
        new kotlin.jvm.functions.Function1<Object, Object>() {
            @Override
            public final Object invoke(Object result) {
                return new Event(result);
            }
        });

    public final MutableLiveData infoResult = new MutableLiveData();
    /**
     * Transformations.map pulls from infoResult only while infoLiveData has an active observer.
     * When it becomes active, it delivers just the latest value.
     */
    public final LiveData infoLiveData = Transformations.map(
            infoResult,
        new kotlin.jvm.functions.Function1<Object, Object>() {
            @Override
            public final Object invoke(Object result) {
                return new Event(result);
            }
        });

    public final MutableLiveData statusResult = new MutableLiveData();
    public final LiveData statusLiveData = Transformations.map(
            statusResult,
        new kotlin.jvm.functions.Function1<Object, Object>() {
            @Override
            public final Object invoke(Object input) {
                return new Event(input);
            }
        });

    public final AuthFlowAction infoRepository;
    public final AuthFlowAction secondaryRepository;
    public final ServerNameAction serverRepository;
    public final AuthFlowAction statusRepository;

    public SyncViewModel(
        AuthFlowAction infoRepository,
        AuthFlowAction secondaryRepository,
        AuthFlowAction statusRepository,
        ServerNameAction serverRepository) {
        super();
        this.infoRepository = infoRepository;
        this.secondaryRepository = secondaryRepository;
        this.serverRepository = serverRepository;
        this.statusRepository = statusRepository;
    }

    @Override
    public final void onCleared() {
        // Runs the status action with no input and a fresh MutableLiveData that nothing observes,
        // so whatever it reports on teardown is dropped instead of reaching statusResult.
        statusRepository.execute(Unit.INSTANCE, new MutableLiveData());
    }

    public final void requestInfo(ServerValidationInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        // Only baseUrl and ablServerAddress are carried over; the third IdpServerInfo argument is
        // passed as null.
        IdpServerInfo params = new IdpServerInfo(info.baseUrl, info.ablServerAddress, null);
        infoRepository.execute(params, infoResult);
    }
    public final void requestServerName(String serverName) {
        Intrinsics.checkNotNullParameter(serverName, "serverName");
        serverRepository.execute(serverName, serverNameResult);
    }
}
