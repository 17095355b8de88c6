package app.launcher

/** What the start-up weather sync reads: the weather model, created when first asked for. */
class WeatherHolder(val views: Lazy<WeatherViewModel>)
