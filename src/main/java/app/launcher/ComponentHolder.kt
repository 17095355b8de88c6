package app.launcher

/** A component that has its own Koin scope. */
interface ComponentHolder : ComponentProvider {
  /**
   * Returns the scope this component resolves its objects from.
   */
  fun scope(): ComponentScope
}
