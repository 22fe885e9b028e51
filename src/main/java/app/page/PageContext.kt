package app.page

/**
 * The page that shows a web view (the web fragment); the hybrid host hands it to actions
 * that change the page's own UI.
 */
interface PageContext
