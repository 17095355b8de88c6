package app.launcher

/** The options an ActionTask is built with; no member of it is called. */
class ActionOptions
