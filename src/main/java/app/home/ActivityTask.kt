package app.home

/** Marks a page holder whose work runs at once: for it isNotDerived is false and nothing is deferred. */
interface ActivityTask
