package app.viewmodel;

import serial.descriptor.Logger2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ActivityComponentImpl;
import di.FragmentComponentImpl;

/**
 * 静态 Factory 工具类 (Static Factory Utility Class)。
 * 作用：它是流程的第一站。
 * 它接收 AppCompatActivity 或 Fragment 作为输入，从中取得 Hilt 的组件入口点 (EntryPoint)。
 * 通过入口点所在的组件，取得 ViewModel 创建所需的数据容器 ViewModelFactoryInputs（类名集合与组件）。
 * 最终，它返回第一个真正的工厂：DelegatingViewModelFactory。
 */
public abstract class ViewModelFactories {

    /**
     * 从 Activity 中获取工厂需要的输入。
     * <p>
     * 逻辑细节：
     * 1. Logger2.getEntryPoint: 从 Activity 取得入口点，即该 Activity 的组件。
     * 2. createViewModelFactory: 由该组件返回一个 ViewModelFactoryInputs 对象。
     */
    public static DelegatingViewModelFactory forActivity(
            AppCompatActivity activity, ViewModelProvider.Factory defaultFactory) {
        ViewModelFactoryInputs factoryInputs =
                ((ActivityComponentImpl) Logger2.getEntryPoint(activity, ViewModelFactoryEntryPoint.class))
                        .createViewModelFactory();
        // getClass() throws NullPointerException on a null default factory. This makes a missing
        // delegate fail here rather than at the first ViewModel not in the set.
        defaultFactory.getClass();
        return new DelegatingViewModelFactory(
                factoryInputs.viewModelClassNames,
                defaultFactory,
                factoryInputs.entryPointProvider);
    }

    public static DelegatingViewModelFactory forFragment(
            Fragment fragment, ViewModelProvider.Factory defaultFactory) {
        // A fragment takes its inputs from its activity component, so it sees the same class-name
        // set and component as its host. The casts fail if the entry point has another type.
        ViewModelFactoryInputs factoryInputs =
                ((FragmentComponentImpl) Logger2.getEntryPoint(fragment, FragmentViewModelFactoryEntryPoint.class))
                        .activityComponent
                        .createViewModelFactory();
        defaultFactory.getClass();
        return new DelegatingViewModelFactory(
                factoryInputs.viewModelClassNames,
                defaultFactory,
                factoryInputs.entryPointProvider);
    }
}
