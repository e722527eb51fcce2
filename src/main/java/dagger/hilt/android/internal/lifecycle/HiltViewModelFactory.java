/*
 * Routes ViewModel creation by class name. Names found in the key set go to the injecting factory
 * built from the holder, and all others go to the delegate factory supplied by the caller. Both
 * create overloads apply the same test, and one of them passes the creation extras through.
 */
package dagger.hilt.android.internal.lifecycle;

import androidx.datastore.core.AtomicInt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider$Factory;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import com.google.common.collect.ImmutableSet;

public final class HiltViewModelFactory implements ViewModelProvider$Factory {
    public final HiltViewModelFactory$1 hiltViewModelFactory;
    public final ViewModelProvider$Factory delegateFactory;
    public final ImmutableSet hiltViewModelKeys;

    @Override
    public final ViewModel create(Class cls) {
        // Tests getName(), the same key form used by the name lookup in the injecting factory; a
        // name in this set but absent from that lookup ends in IllegalStateException.
        return this.hiltViewModelKeys.contains(cls.getName()) ? this.hiltViewModelFactory.create(cls) : this.delegateFactory.create(cls);
    }

    @Override
    public final ViewModel create(Class cls, MutableCreationExtras mutableCreationExtras) {
        return this.hiltViewModelKeys.contains(cls.getName()) ? this.hiltViewModelFactory.create(cls, mutableCreationExtras) : this.delegateFactory.create(cls, mutableCreationExtras);
    }

    public HiltViewModelFactory(ImmutableSet immutableSet, ViewModelProvider$Factory factory, final AtomicInt atomicInt) {
        this.hiltViewModelKeys = immutableSet;
        this.delegateFactory = factory;
        this.hiltViewModelFactory = new HiltViewModelFactory$1(atomicInt);
    }
}
