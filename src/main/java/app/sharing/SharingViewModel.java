/*
 * Holds the device session and two SendUseCase instances for sharing, and links requests to
 * results: each value set on requests is passed through SwitchMapFunction(0) and appears on
 * results. Transformations.map computes only while results has an active observer.
 */
package app.sharing;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.mvp.BaseViewModel;

public final class SharingViewModel extends BaseViewModel {
   public final AblDeviceSession manager;
   public final SendUseCase nodeRepository;
   public final SendUseCase linkRepository;
   public final MutableLiveData requests;
   public final LiveData results;

   public SharingViewModel(AblDeviceSession manager, SendUseCase nodeRepository, SendUseCase linkRepository) {
      super();
      // Only manager is null-checked; the two SendUseCase arguments are stored as given.
      Intrinsics.checkNotNullParameter(manager, "manager");
      this.manager = manager;
      this.nodeRepository = nodeRepository;
      this.linkRepository = linkRepository;
      this.requests = new MutableLiveData();
      this.results = Transformations.map(this.requests, new SwitchMapFunction(0));
   }
}
