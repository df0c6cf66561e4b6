package app.viewmodel;

import app.auth.AuthFlowAction;
import app.auth.AuthMapper;
import app.mvp.BaseViewModel;
import app.sharing.StateMapper;
import async.dispatch.UseCase;

import kotlin.Unit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

/**
 * Exposes loading, error and result state. Each is a MutableLiveData source field plus a LiveData
 * field derived from it through Transformations.map with its own StateMapper (3, 4 and 5).
 */
public final class LoadStateViewModel extends BaseViewModel {

    public final AuthFlowAction cache;

    public final MutableLiveData errorState;

    public final LiveData errorStateLiveData;

    public final AuthFlowAction loader;

    public final MutableLiveData loadingState;

    public final LiveData loadingStateLiveData;

    public final AuthMapper mapper;

    public final AuthFlowAction repository;

    public final MutableLiveData resultState;

    public final LiveData resultStateLiveData;

    public LoadStateViewModel(AuthFlowAction repository, AuthFlowAction loader, AuthFlowAction cache, AuthMapper mapper) {
        this.repository = repository;
        this.loader = loader;
        this.cache = cache;
        this.mapper = mapper;
        loadingState = new MutableLiveData();
        loadingStateLiveData = Transformations.map(loadingState, new StateMapper(3));
        errorState = new MutableLiveData();
        errorStateLiveData = Transformations.map(errorState, new StateMapper(4));
        resultState = new MutableLiveData();
        resultStateLiveData = Transformations.map(resultState, new StateMapper(5));
    }

    /**
     * Clearing runs the loader action one last time. Its second argument is a fresh MutableLiveData
     * that no field keeps, so nothing here observes what it receives.
     */
    @Override
    public final void onCleared() {
        UseCase useCase = loader;
        Unit unit = Unit.INSTANCE;
        useCase.execute(unit, new MutableLiveData());
    }
}
