package androidx.databinding.library.baseAdapters;

/**
 * The bindable-property ids as the baseAdapters library module sees them. A normal build gives
 * every module the app's ids, so these are the app's.
 */
public class BR {
  public static final int _all = uk.co.eldavan.base.BR._all;

  public static final int wwdEnabled = uk.co.eldavan.base.BR.wwdEnabled;
}
