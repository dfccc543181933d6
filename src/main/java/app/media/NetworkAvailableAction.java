/*
 * Coroutine body run when a network becomes available: it records the network in the
 * NetworkStateLiveData's active set and posts that connectivity exists. create and invoke follow
 * the Kotlin suspend-lambda pattern, which builds a fresh instance bound to the given continuation
 * before invokeSuspend runs.
 */
package app.media;

import android.net.Network;
import android.util.Log;

import java.util.HashSet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NetworkAvailableAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public  final NetworkStateLiveData manager;
   public  final Network network;

   public NetworkAvailableAction(Network network, NetworkStateLiveData manager, Continuation completion) {
      super(2, completion);
       this.manager = manager;
       this.network = network;
   }

    @Override
   public final Continuation create(Object value, Continuation completion ) {
      return new NetworkAvailableAction(this.network, this.manager, completion);
   }

    @Override
   public final Object invoke (Object scope, Object completion) {
       // The new instance's invokeSuspend runs directly and its result is discarded; Unit is
       // returned instead.
       NetworkAvailableAction action = (NetworkAvailableAction)this.create(scope, (Continuation)completion);
       Unit unit = Unit.INSTANCE;
       action.invokeSuspend(unit);
      return unit;
   }

    @Override
   public final Object invokeSuspend(Object value) {
      // Rethrows if the resume value carries a failure, before any state is changed.
      ResultKt.throwOnFailure(value);
       Log.d(this.manager.connectionType, "onAvailable: adding network. " + this.network);

       HashSet networks = this.manager.activeNetworks;
      networks.add(this.network);
       // After the add, the set holds at least one network, so this always posts true. A network
       // already in the set is not added twice.
       this.manager.postAvailability(networks.size() > 0);
      return Unit.INSTANCE;
   }
}
