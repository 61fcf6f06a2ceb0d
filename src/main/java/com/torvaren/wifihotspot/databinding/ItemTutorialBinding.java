/*
 * Declares the data-binding type for the item_tutorial layout and exposes its single ImageView as
 * ivTutorial. Every static factory delegates to ViewDataBinding with R.layout.item_tutorial. The
 * non-deprecated ones supply DataBindingUtil's default component, and the deprecated ones take a
 * component from the caller.
 */
package com.torvaren.wifihotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvaren.wifihotspot.R;

public abstract class ItemTutorialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTutorial;

  /**
   * Protected because the class is abstract; the binding component, root and local field count go
   * straight to ViewDataBinding.
   */
  protected ItemTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTutorial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTutorial = ivTutorial;
  }

  @NonNull
  public static ItemTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent and attachToParent go to inflateInternal unchanged, so attaching is left to the
    // library rather than done with an explicit addView.
    return ViewDataBinding.<ItemTutorialBinding>inflateInternal(inflater, R.layout.item_tutorial, parent, attachToParent, component);
  }

  @NonNull
  public static ItemTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTutorialBinding>inflateInternal(inflater, R.layout.item_tutorial, null, false, component);
  }

  @NonNull
  public static ItemTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding produced for R.layout.item_tutorial is an ItemTutorialBinding.
    return (ItemTutorialBinding)bind(component, view, R.layout.item_tutorial);
  }
}
