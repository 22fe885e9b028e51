package app.debug2

import android.content.Context
import app.client.ApiClient
import app.headers.HttpClients
import app.network.RestClient
import app.network.ViewMatrixTransformer

// The network environment switch of the debug page (WidgetSettingsClickHandler 27) in the names
// it calls: a "service" is a RestClient kept under a name in ApiClient, its "provider" the client
// config HttpClients builds (base URL by the beta flag), as HttpClients.init does for the default one.

/** The client registered under [name] (created on first use, with no config yet). */
fun ApiClient.getService(name: String): RestClient = getClient(name)

/** The client requests go through. */
var ApiClient.service: RestClient
    get() = defaultClient
    set(value) {
        defaultClient = value
    }

/** The client's config; null while it has none. */
var RestClient.provider: ViewMatrixTransformer?
    get() = runCatching { clientConfig }.getOrNull()
    set(value) {
        if (value != null) clientConfig = value
    }

/** A client config for the current environment flag. */
fun HttpClients.createProvider(context: Context): ViewMatrixTransformer = createClientConfig(context)
