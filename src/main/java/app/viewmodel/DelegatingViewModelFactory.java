/*
 * Picks one of two factories for each request by testing the requested class's getName against a
 * fixed set of names. The class and any creation extras are passed unchanged to the chosen
 * factory.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.common.collect.ImmutableSet;

import wrappers.ChipGroupWrapper;

/**
 * 这是一个"门神"工厂 (Gatekeeper Factory)。
 * 职责：它不负责实际的创建工作，而是根据 ViewModel 的类名 做路由决策。
 * 跟随它的两个分支：
 * 1. hiltViewModelFactory (HiltSavedStateViewModelFactory): 如果类名在白名单中，交给这个特殊的工厂。
 * 2. delegate: 如果类名不在白名单中，交给原来的默认工厂处理。
 *
 * 逻辑步骤：
 * 1. 获取名称: 从请求的 modelClass 中提取类名。
 * 2. 检查白名单: 判断类名是否在 viewModelClassNames 中。
 * 3. 结果 (a): 如果在白名单中，调用内部持有的 hiltViewModelFactory 进行创建。
 * 4. 结果 (b): 如果不在白名单中，调用原始的 delegate 进行创建。
 */
public final class DelegatingViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelProvider.Factory delegate;
    public final ImmutableSet viewModelClassNames;
    public final HiltSavedStateViewModelFactory hiltViewModelFactory;

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // Names in the set must be in Class.getName form. If AboutViewModel's full name is listed,
        // that class goes to hiltViewModelFactory; any class not listed goes to delegate.
        return this.viewModelClassNames
                .contains(modelClass.getName()) ? (T) this.hiltViewModelFactory.create(modelClass, extras) :
                (T) this.delegate.create(modelClass, extras);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        return this.viewModelClassNames
                .contains(modelClass.getName()) ? this.hiltViewModelFactory.create(modelClass) : (T)
                this.delegate.create(modelClass);
    }

    public DelegatingViewModelFactory(ImmutableSet viewModelClassNames, ViewModelProvider.Factory viewModelProviderFactory, ChipGroupWrapper chipGroupWrapper) {
        this.viewModelClassNames = viewModelClassNames;
        this.delegate = viewModelProviderFactory;
        // Each instance builds its own HiltSavedStateViewModelFactory from the given wrapper,
        // whose appComponent is read only when that factory creates a ViewModel.
        this.hiltViewModelFactory = new HiltSavedStateViewModelFactory(chipGroupWrapper);
    }
}
