package app.metrics2

/**
 * An event handed to OaidHandler's invoke kinds; they only check the argument's type.
 */
class MetricsEvent
