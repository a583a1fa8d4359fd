package cn.cyrorel.fish.ui.common;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Subclasses keep their own list of items of type V; callers change it only through append and
 * refresh.
 */
public abstract class UpdatableRecyclerAdapter<T extends RecyclerView.ViewHolder, V> extends RecyclerView.Adapter<T> {
  // Adds the given items after the current ones.
  public abstract void append(@NotNull List<? extends V> items);
  // Replaces the current items with the given ones.
  public abstract void refresh(@Nullable List<? extends V> items);
}
