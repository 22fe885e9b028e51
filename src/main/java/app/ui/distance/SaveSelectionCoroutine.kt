/*
 * Copies theme, user, distance and nickname from the stored row for the view model's current
 * widget id into its state flows. When no row exists, the flows keep their previous values.
 */
package app.ui.distance

import app.widget.dao.DistanceWidgetDaoImpl

import kotlinx.coroutines.flow.update

class SaveSelectionCoroutine(private val viewModel: FriendsDistanceViewModel) {
    suspend fun run() {
        val dao = viewModel.getLocationDao() as DistanceWidgetDaoImpl
        val id = viewModel.widgetIdFlow.value
        val data = dao.getById(id)
        if (data != null) {
            viewModel.selectedIndexState.update { data.theme }
            viewModel.userState.update { data.user }
            viewModel.distanceState.update { data.distance }
            viewModel.nicknameState.update { data.customNickname }
        }
    }
}
