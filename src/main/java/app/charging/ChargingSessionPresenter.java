/*
 * Runs a charging-session screen: it keeps the latest active ChargingStatusEvent and shows it
 * through the attached ChargingSessionView. start subscribes to logout and charging-status events,
 * checks the stored token and shows a loading state. startPolling runs a 10-second poll whose
 * answers are posted back as ChargingStatusEvents, so the presenter learns of sessions through its
 * own subscription. chargingSession is written only by that event handler and read by the click,
 * selection and refresh methods. A digital precheck query decides whether a Flutter engine is
 * built and cached; getFlutterEngine throws until then.
 */
package app.charging;

import app.remote.AppDataManager;
import app.remote.AuthDataManager;

import app.station.utils.FlutterMethodChannelHandlers;
import app.station.utils.StationUtils;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;

import events.ChargingStatusEvent;
import events.EventBus;
import events.LogoutEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import com.evvonia.android.data.models.DigitalPrecheckInformation;
import com.evvonia.android.data.models.SessionInfo;
import com.evvonia.android.data.models.Station;
import com.evvonia.android.data.models.StationPOI;
import com.evvonia.android.data.models.UserTokenInfo;

import io.flutter.embedding.engine.dart.DartExecutor;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import logging.ErrorLogger;

import retrofit2.HttpException;

import io.flutter.plugins.GeneratedPluginRegistrant;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.reactivex.schedulers.Schedulers;

import base.BasePresenter;
import base.BaseView;

import java.util.concurrent.TimeUnit;

public final class ChargingSessionPresenter extends BasePresenter {
   public static final ChargingSessionPresenter.Companion Companion = new ChargingSessionPresenter.Companion((DefaultConstructorMarker)null);
   private final AuthDataManager authDataManager;
   private final AppDataManager appDataManager;
   /**
    * Receives the contract and precheck ids from the precheck answer and installs method channels
    * on each engine this presenter builds.
    */
   private final FlutterMethodChannelHandlers flutterMethodChannelHandlers;
   /**
    * Holds only an event whose isActive() is true; it is null when no session is known.
    */
   private ChargingStatusEvent chargingSession;
   /**
    * The polling subscription is kept apart from the composite disposable, so stopPolling can end
    * polling while the event subscriptions and station loads stay alive.
    */
   private Disposable disposable;
   /**
    * Late-initialized: it is set only by initFlutterEngine, which runs only for an eligible
    * precheck answer, and getFlutterEngine throws while it is still null.
    */
   public FlutterEngine flutterEngine;

   public ChargingSessionPresenter(AuthDataManager authDataManager, AppDataManager appDataManager, FlutterMethodChannelHandlers flutterMethodChannelHandlers) {
      super();
      Intrinsics.checkNotNullParameter(authDataManager, "authDataManager");
      Intrinsics.checkNotNullParameter(appDataManager, "appDataManager");
      Intrinsics.checkNotNullParameter(flutterMethodChannelHandlers, "flutterMethodChannelHandlers");
      this.authDataManager = authDataManager;
      this.appDataManager = appDataManager;
      this.flutterMethodChannelHandlers = flutterMethodChannelHandlers;
   }

   /**
    * Draws active events with showSession and all others with showNoSession; chargingSession is
    * not touched, and nothing is drawn while no view is attached.
    */
   private final void renderSession(ChargingStatusEvent session) {
      ChargingSessionView view;
      if (session.isActive()) {
         view = (ChargingSessionView)this.getView();
         if (view != null) {
            view.showSession(session);
         }
      } else {
         view = (ChargingSessionView)this.getView();
         if (view != null) {
            view.showNoSession();
         }
      }

   }

   /**
    * Each call builds a new engine. Channels are set up before plugins are registered and the Dart
    * entrypoint runs, so the handlers already exist when the Dart code starts. The engine is then
    * cached under the "digital_precheck" key for lookup elsewhere.
    */
   private final void initFlutterEngine(Context context) {
      this.setFlutterEngine(new FlutterEngine(context));
      this.flutterMethodChannelHandlers.setupChannels(this.getFlutterEngine(), context);
      GeneratedPluginRegistrant.registerWith(this.getFlutterEngine());
      this.getFlutterEngine().getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
      FlutterEngineCache.getInstance().put("digital_precheck", this.getFlutterEngine());
   }

   /**
    * The caller's callback learns the eligibility before any engine exists. The ids are stored
    * whether or not the user is eligible, including from the default object that replaces a failed
    * load.
    */
   private static final Unit handlePrecheckInformation(Function1 onPrecheckElligibilityDetermined, ChargingSessionPresenter presenter, Context applicationContext, DigitalPrecheckInformation information) {
      Intrinsics.checkNotNullParameter(onPrecheckElligibilityDetermined, "$onPrecheckElligibilityDetermined");
      Intrinsics.checkNotNullParameter(presenter, "this$0");
      Intrinsics.checkNotNullParameter(applicationContext, "$applicationContext");
      onPrecheckElligibilityDetermined.invoke(information.getEligible());
      if (information.getEligible()) {
         presenter.initFlutterEngine(applicationContext);
      }

      presenter.flutterMethodChannelHandlers.setContractId(information.getContractId());
      presenter.flutterMethodChannelHandlers.setDigitalPrecheckId(information.getDigitalPrecheckId());
      return Unit.INSTANCE;
   }

   /**
    * Adapts a Kotlin Function1 to an RxJava Consumer; the other forward helpers below follow the
    * same pattern.
    */
   private static final void forwardPrecheckInformation(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }

   /**
    * Load failures are already replaced by a default object upstream, so this runs for errors
    * raised later, such as an exception thrown by the information handler. The error itself is not
    * logged.
    */
   private static final Unit logPrecheckError(Throwable error) {
      ErrorLogger.INSTANCE.logError("Error while loading Digital Precheck Elligibility");
      return Unit.INSTANCE;
   }

   private static final void forwardPrecheckError(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }

   /**
    * Converts the loaded Station to a POI via StationUtils and passes along the id that was
    * requested, not one read from the station.
    */
   private static final Unit showLoadedStation(ChargingSessionPresenter presenter, String stationId, Station station) {
      Intrinsics.checkNotNullParameter(presenter, "this$0");
      ChargingSessionView view = (ChargingSessionView)presenter.getView();
      if (view != null) {
         Intrinsics.checkNotNull(station);
         view.onShowStationDetails(StationUtils.stationToPoi(station), stationId);
      }

      return Unit.INSTANCE;
   }

   private static final void forwardStation(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }

   /**
    * Any load failure, HTTP or otherwise, ends in the same showStationError call.
    */
   private static final Unit showStationLoadError(ChargingSessionPresenter presenter, Throwable error) {
      Intrinsics.checkNotNullParameter(presenter, "this$0");
      ChargingSessionView view = (ChargingSessionView)presenter.getView();
      if (view != null) {
         view.showStationError();
      }

      return Unit.INSTANCE;
   }

   private static final void forwardStationError(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }

   /**
    * Active events replace the stored session and inactive ones clear it, but both are rendered.
    * For example, an inactive event for station S sets chargingSession to null and calls
    * showNoSession.
    */
   private static final Unit onChargingStatusEvent(ChargingSessionPresenter presenter, ChargingStatusEvent session) {
      Intrinsics.checkNotNullParameter(presenter, "this$0");
      presenter.chargingSession = session.isActive() ? session : null;
      Intrinsics.checkNotNull(session);
      presenter.renderSession(session);
      return Unit.INSTANCE;
   }

   private static final void forwardChargingStatusEvent(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }

   /**
    * The subscription joins the base presenter's composite disposable, so it lives as long as that
    * container does.
    */
   private final void subscribeSessionEvents() {
      Function1 handler = given0 -> onChargingStatusEventLambda(this, (ChargingStatusEvent) given0);
      this.getCompositeDisposable().add(EventBus.INSTANCE.observe(ChargingStatusEvent.class).subscribe(o -> forwardChargingStatusEvent(handler, o)));
   }

   private final void subscribeLogoutEvents() {
      Function1 handler = given0 -> onLogoutEventLambda(this, (LogoutEvent) given0);
      this.getCompositeDisposable().add(EventBus.INSTANCE.observe(LogoutEvent.class).subscribe(o -> forwardLogoutEvent(handler, o)));
   }

   /**
    * Mask 1 marks the logout call's first argument as defaulted, in the same encoding that
    * ChargingSessionView.ViewDefaults decodes.
    */
   private static final Unit onLogoutEvent(ChargingSessionPresenter presenter, LogoutEvent event) {
      Intrinsics.checkNotNullParameter(presenter, "this$0");
      ChargingSessionView view = (ChargingSessionView)presenter.getView();
      if (view != null) {
         BaseView.Defaults.logoutWithDefaults(view, false, 1, null);
      }

      return Unit.INSTANCE;
   }

   private static final void forwardLogoutEvent(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }

   /**
    * Runs once per tick. Errors are handled here and then replaced by an empty stream, so a failed
    * request emits nothing and the interval keeps ticking instead of ending the whole poll.
    */
   private static final ObservableSource fetchSessionInfo(ChargingSessionPresenter presenter, Long tick) {
      Intrinsics.checkNotNullParameter(presenter, "this$0");
      Intrinsics.checkNotNullParameter(tick, "it");
      // Results are moved to the main thread, so onSessionActive and the error handler post their
      // events from there.
      Observable sessionInfo = presenter.appDataManager.getActiveSession().observeOn(AndroidSchedulers.mainThread());
      Function1 errorHandler = given0 -> handleSessionPollingErrorLambda(presenter, (Throwable) given0);
      return sessionInfo.doOnError(o -> forwardSessionPollingError(errorHandler, o)).onErrorResumeNext(Observable.empty());
   }

   /**
    * A 404 means no session is active. An inactive event is posted only while a session is known,
    * so an idle user does not get a new event every 10 s. Example: the session at station S ends,
    * a 404 arrives, and the inactive event for S clears chargingSession. Later 404s then post
    * nothing.
    */
   private static final Unit handleSessionPollingError(ChargingSessionPresenter presenter, Throwable error) {
      Intrinsics.checkNotNullParameter(presenter, "this$0");
      HttpException httpError = error instanceof HttpException ? (HttpException)error : null;
      if (httpError != null && httpError.code() == 404) {
         ErrorLogger.INSTANCE.logInfo("Session is NOT active");
         if (presenter.chargingSession != null) {
            ChargingStatusEvent current = presenter.chargingSession;
            // Mask 4092 leaves only the first two arguments explicit, so only isActive=false and
            // the station id are set; the rest take their defaults.
            EventBus.INSTANCE.post(new ChargingStatusEvent(false, current != null ? current.getStationId() : null, null, null, false, null, null, null, null, null, null, null, 4092, (DefaultConstructorMarker)null));
         }
      } else {
         // Non-HTTP errors and other status codes are only logged; the stored session and the
         // screen stay as they were.
         ErrorLogger.INSTANCE.logError("Sessions status polling failed");
      }

      return Unit.INSTANCE;
   }

   private static final void forwardSessionPollingError(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }

   /**
    * Serves as the flatMap mapper that turns each tick into that tick's request stream.
    */
   private static final ObservableSource applyPollingFunction(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(value, "p0");
      return (ObservableSource)function.invoke(value);
   }

   /**
    * Every successful poll posts a fresh active event, so while charging, chargingSession is
    * replaced and the view re-rendered about every 10 s. Coordinates and the fast flag are boxed
    * for the event's nullable fields.
    */
   private static final Unit onSessionActive(SessionInfo info) {
      ErrorLogger.INSTANCE.logInfo("Session is active");
      ChargingStatusEvent event = new ChargingStatusEvent(true, info.getStationId(), info.getSpotId(), info.getStart(), info.getRemoteStop(), info.getId(), info.getName(), Double.valueOf(info.getLat()), Double.valueOf(info.getLng()), Boolean.valueOf(info.getFast()), info.getAccess(), info.getChargingMode());
      EventBus.INSTANCE.post(event);
      return Unit.INSTANCE;
   }

   private static final void forwardSessionInfo(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }

   /**
    * Reached only if the combined stream itself fails, since request errors are swallowed per
    * tick. After this the interval is finished and no more polls run until startPolling is called
    * again.
    */
   private static final Unit logPollingError(Throwable error) {
      ErrorLogger.INSTANCE.logError("Unexpected error during session polling " + error.getMessage());
      return Unit.INSTANCE;
   }

   private static final void forwardPollingError(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }

   /**
    * These public static bridges are what the lambdas in this class call; each one delegates to
    * the private method of the same base name.
    */
   public static Unit onLogoutEventLambda(ChargingSessionPresenter presenter, LogoutEvent event) {
      return onLogoutEvent(presenter, event);
   }

   public static Unit onChargingStatusEventLambda(ChargingSessionPresenter presenter, ChargingStatusEvent session) {
      return onChargingStatusEvent(presenter, session);
   }

   public static Unit logPollingErrorLambda(Throwable error) {
      return logPollingError(error);
   }

   public static ObservableSource fetchSessionInfoLambda(ChargingSessionPresenter presenter, Long tick) {
      return fetchSessionInfo(presenter, tick);
   }

   public static Unit logPrecheckErrorLambda(Throwable error) {
      return logPrecheckError(error);
   }

   public static Unit showStationLoadErrorLambda(ChargingSessionPresenter presenter, Throwable error) {
      return showStationLoadError(presenter, error);
   }

   public static Unit handlePrecheckInformationLambda(Function1 onPrecheckElligibilityDetermined, ChargingSessionPresenter presenter, Context applicationContext, DigitalPrecheckInformation information) {
      return handlePrecheckInformation(onPrecheckElligibilityDetermined, presenter, applicationContext, information);
   }

   public static Unit handleSessionPollingErrorLambda(ChargingSessionPresenter presenter, Throwable error) {
      return handleSessionPollingError(presenter, error);
   }

   public static Unit onSessionActiveLambda(SessionInfo info) {
      return onSessionActive(info);
   }

   public static Unit showLoadedStationLambda(ChargingSessionPresenter presenter, String stationId, Station station) {
      return showLoadedStation(presenter, stationId, station);
   }

   // Polls the charging session status every 10 seconds.
   public final void startPolling() {
      // The first tick fires at once, then every 10 s (0 s, 10 s, 20 s, ...). Ticks are produced
      // on the io scheduler.
      Observable ticks = Observable.interval(0L, 10L, TimeUnit.SECONDS).subscribeOn(Schedulers.io());
      Function1 fetch = given0 -> fetchSessionInfoLambda(this, (Long) given0);
      // flatMap subscribes to each tick's request as it comes, so a request slower than 10 s
      // overlaps the next one and their results can arrive in either order.
      Observable sessions = ticks.flatMap(o -> applyPollingFunction(fetch, o));
      Function1 onSession = given0 -> onSessionActiveLambda((SessionInfo) given0);
      Consumer sessionConsumer = o -> forwardSessionInfo(onSession, o);
      Function1 onError = given0 -> logPollingErrorLambda((Throwable) given0);
      // Stored so stopPolling can dispose this subscription.
      this.disposable = sessions.subscribe(sessionConsumer, o -> forwardPollingError(onError, o));
   }

   /**
    * A stored token is put back into the HTTP interceptor; a logout event is posted only when no
    * token exists.
    */
   private final void checkUserToken() {
      UserTokenInfo tokenInfo = this.authDataManager.getToken();
      if (tokenInfo != null) {
         this.authDataManager.storeAccessToken(tokenInfo);
      } else {
         EventBus.INSTANCE.post(new LogoutEvent("Token deleted - Logout User"));
      }

   }

   public final ChargingStatusEvent getChargingSession() {
      return this.chargingSession;
   }

   /**
    * Throws UninitializedPropertyAccessException before an eligible precheck answer has built the
    * engine; the null return after it is never reached.
    */
   public final FlutterEngine getFlutterEngine() {
      FlutterEngine engine = this.flutterEngine;
      if (engine != null) {
         return engine;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("flutterEngine");
         return null;
      }
   }

   /**
    * Logout events are subscribed before checkUserToken runs, so a logout it posts for a missing
    * token can reach this presenter's handler. The loading state is shown before the session
    * subscription, and the first ChargingStatusEvent received replaces it through renderSession.
    */
   public final void start() {
      this.subscribeLogoutEvents();
      this.checkUserToken();
      ChargingSessionView view = (ChargingSessionView)this.getView();
      if (view != null) {
         view.showLoadingState();
      }

      this.subscribeSessionEvents();
   }

   public final void checkPrecheckEligibility(Context applicationContext, Function1<Boolean, Unit> onPrecheckElligibilityDetermined) {
      Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
      Intrinsics.checkNotNullParameter(onPrecheckElligibilityDetermined, "onPrecheckElligibilityDetermined");
      CompositeDisposable compositeDisposable = this.getCompositeDisposable();
      // A failed load is turned into a default DigitalPrecheckInformation, so the handler and the
      // caller's callback still run instead of the error path.
      Observable precheckInformation = this.appDataManager.getDigitalPrecheckInformation().subscribeOn(Schedulers.io()).onErrorResumeNext(Observable.just(new DigitalPrecheckInformation())).observeOn(AndroidSchedulers.mainThread());
      Function1 onInformation = given0 -> handlePrecheckInformationLambda(onPrecheckElligibilityDetermined, this, applicationContext, (DigitalPrecheckInformation) given0);
      Consumer informationConsumer = o -> forwardPrecheckInformation(onInformation, o);
      Function1 onError = given0 -> logPrecheckErrorLambda((Throwable) given0);
      compositeDisposable.add(precheckInformation.subscribe(informationConsumer, o -> forwardPrecheckError(onError, o)));
   }

   /**
    * Redraws from the stored state without a request; because chargingSession only holds active
    * events, the second branch always ends in showSession.
    */
   public final void refreshSession() {
      ChargingSessionView view;
      if (this.chargingSession == null) {
         view = (ChargingSessionView)this.getView();
         if (view != null) {
            view.showNoSession();
         }
      } else {
         ChargingStatusEvent session = this.chargingSession;
         Intrinsics.checkNotNull(session);
         this.renderSession(session);
      }

   }

   /**
    * A null id makes no request and no view call; otherwise the view receives either the station
    * details or showStationError.
    */
   public final void loadStation(final String stationId) {
      if (stationId != null) {
         CompositeDisposable compositeDisposable = this.getCompositeDisposable();
         Observable station = this.appDataManager.getStation(stationId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
         Function1 onStation = given0 -> showLoadedStationLambda(this, stationId, (Station) given0);
         Consumer stationConsumer = o -> forwardStation(onStation, o);
         Function1 onError = given0 -> showStationLoadErrorLambda(this, (Throwable) given0);
         compositeDisposable.add(station.subscribe(stationConsumer, o -> forwardStationError(onError, o)));
      }

   }

   /**
    * Only forwards to the view; no presenter state changes.
    */
   public final void onPermissionsResult() {
      ChargingSessionView view = (ChargingSessionView)this.getView();
      if (view != null) {
         view.updateLocationState();
      }

   }

   /**
    * Only selecting the current session's station changes the screen. Equality is null-safe, so a
    * POI with a null id also matches when no session is known or the session has no station id,
    * and then renders no session.
    */
   public final void onStationSelected(StationPOI stationPOI) {
      Intrinsics.checkNotNullParameter(stationPOI, "stationPOI");
      String id = stationPOI.getId();
      ChargingStatusEvent session = this.chargingSession;
      // Opening the details of the charging station renders "no session" on screen (the detail shows
      // the session itself), but chargingSession is kept.
      if (Intrinsics.areEqual(id, session != null ? session.getStationId() : null)) {
         // Mask 4094 leaves only isActive=false explicit; the other fields take their defaults.
         this.renderSession(new ChargingStatusEvent(false, null, null, null, false, null, null, null, null, null, null, null, 4094, (DefaultConstructorMarker)null));
      }

   }

   /**
    * With no stored session the click does nothing. An active session at a known station opens its
    * details. An active session without a station id is drawn as gone and shown as stopped, while
    * chargingSession keeps it.
    */
   public final void onChargingIndicatorClick() {
      ChargingStatusEvent session = this.chargingSession;
      ChargingSessionView view;
      if (session != null) {
         if (session.isActive() && session.getStationId() != null) {
            view = (ChargingSessionView)this.getView();
            if (view != null) {
               // Mask 2 makes the helper pass null as the station id.
               ChargingSessionView.ViewDefaults.showStationDetailsWithDefaults(view, StationUtils.chargingEventToPoi(session), null, 2, null);
            }
         } else if (session.isActive() && session.getStationId() == null) {
            this.renderSession(new ChargingStatusEvent(false, null, null, null, false, null, null, null, null, null, null, null, 4094, (DefaultConstructorMarker)null));
            view = (ChargingSessionView)this.getView();
            if (view != null) {
               view.showStoppedSession(session);
            }
         } else {
            ErrorLogger.INSTANCE.logError("It should not be possible to click charging indicator if stations is not charging");
         }
      }

   }

   /**
    * Does nothing if startPolling never ran; the event subscriptions are left running.
    */
   public final void stopPolling() {
      Disposable subscription = this.disposable;
      if (subscription != null) {
         subscription.dispose();
      }

   }

   /**
    * Null is rejected; this is the only place the engine field is assigned.
    */
   public final void setFlutterEngine(FlutterEngine engine) {
      Intrinsics.checkNotNullParameter(engine, "<set-?>");
      this.flutterEngine = engine;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
