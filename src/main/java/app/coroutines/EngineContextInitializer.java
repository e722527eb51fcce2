/*
 * A no-argument function whose result depends on switchIndex: index 0 yields the default
 * dispatcher object, and any other index builds a new coroutine context for the engine.
 */
package app.coroutines;

import kotlin.jvm.functions.Function0;

import app.coroutines2.CoroutineDispatcher;
import app.coroutines2.CoroutineName;
import app.coroutines2.Dispatchers;
import app.coroutines2.ExceptionHandlerKey;
import app.coroutines2.JobImpl;
import app.platform.ExceptionHandlerElement;
import app.scheduling.DefaultDispatcherObject;
import app.scheduling.DefaultScheduler;

public final class EngineContextInitializer implements Function0 {
    public final int switchIndex;
    public final io.ktor.client.engine.b engine;

    public EngineContextInitializer(io.ktor.client.engine.b engine, int switchIndex) {
        this.switchIndex = switchIndex;
        this.engine = engine;
    }

    @Override
    public final Object invoke() {
        io.ktor.client.engine.b engine = this.engine;
        switch (this.switchIndex) {
            // Case 0 needs engine to be an io.ktor.client.engine.android.a_2, or the cast throws
            // ClassCastException; getClass throws NullPointerException when its f field is null.
            case 0: {
                ((io.ktor.client.engine.android.a_2) engine).f.getClass();
                DefaultScheduler defaultScheduler = Dispatchers.defaultScheduler;
                return DefaultDispatcherObject.INSTANCE;
            }
            default: {
                // Each call makes a new job with no parent, so separate calls never share a job;
                // the dispatcher is the value of engine.c_3, and the name ktor-android-context is
                // added last.
                JobImpl job = new JobImpl(null);
                ExceptionHandlerKey key = ExceptionHandlerKey.INSTANCE;
                return kotlin.coroutines.e_2.c(new ExceptionHandlerElement(key), job)
                        .plus((CoroutineDispatcher) engine.c_3.getValue())
                        .plus(new CoroutineName("ktor-android-context"));
            }
        }
    }
}
