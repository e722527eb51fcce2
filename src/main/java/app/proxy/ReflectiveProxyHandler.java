/*
 * Forwards each call on a dynamic proxy to target by finding the method with the same name and
 * parameter types through the target's class loader and invoking it reflectively.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveProxyHandler implements InvocationHandler {
	public final Object target;

	public ReflectiveProxyHandler(final Object target) {
		this.target = target;
	}

	@Override
	public final Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
		final Object targetInstance = this.target;
		final ClassLoader classLoader = targetInstance.getClass().getClassLoader();
		try {
			// The declaring type is resolved by name in the target's loader, so the method looked
			// up is the one the target's class actually sees.
			final Class<?> delegateClass = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
			final Class<?>[] types = method.getParameterTypes();
			final Method delegateMethod = delegateClass.getDeclaredMethod(method.getName(), types);
			return delegateMethod.invoke(targetInstance, args);
		} catch (final InvocationTargetException exception) {
			// Unwrapped so callers see the target's own exception instead of the reflection
			// wrapper.
			throw exception.getTargetException();
		} catch (final ReflectiveOperationException exception) {
			throw new RuntimeException("Reflection failed for method " + method, exception);
		}
	}
}
