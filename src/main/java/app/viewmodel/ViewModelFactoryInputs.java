package app.viewmodel;

import com.google.common.collect.ImmutableSet;

import wrappers.ChipGroupWrapper;

/**
 * 核心数据容器：静态Factory的中间产物。
 * <p>
 * 设计意图：
 * ViewModel 工厂可以从 Activity 或 Fragment 中创建，两条路径都先从组件中取得
 * 这个统一的数据结构，然后再把它的内容传递给
 * 真正的工厂类 (DelegatingViewModelFactory)。
 * <p>
 * 包含内容：
 * 1. viewModelClassNames: "白名单"，告诉系统哪些 ViewModel 是由 Hilt 管理的。
 * 2. entryPointProvider:  持有应用组件，供 HiltSavedStateViewModelFactory 构建 ViewModel 组件。
 */
public final class ViewModelFactoryInputs {
  public final ImmutableSet viewModelClassNames;
  public final ChipGroupWrapper entryPointProvider;

  /**
   * Stores both references as given, with no null check. The set is later matched against
   * ViewModel class names from getName().
   */
  public ViewModelFactoryInputs(ImmutableSet viewModelClassNames, ChipGroupWrapper chipGroupWrapper) {
    this.viewModelClassNames = viewModelClassNames;
    this.entryPointProvider = chipGroupWrapper;
  }
}
