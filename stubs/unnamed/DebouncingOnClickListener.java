// Stand-in for ButterKnife's debouncing click listener (obfuscated twin: Kk); butterknife-runtime does the work.
package unnamed;

public abstract class DebouncingOnClickListener extends butterknife.internal.DebouncingOnClickListener {
}
