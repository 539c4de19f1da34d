/*
 * Publishes a detail into the view model's jalriRel state and keeps loading true only while the
 * request runs. When no primaryId is given, it first asks the repo to resolve one from the token.
 */
package app.jalrirel

class FetchJalriRelLambda(
    private val viewModel: JalriRelViewModel,
    private val primaryId: String,
    private val token: String
) {
    suspend operator fun invoke() {
        try {
            viewModel.loading.value = true
            val repo = viewModel.jalriRelRepo
            // If the lookup also returns blank, an empty JalriRelWrapper is published and no
            // detail request is made.
            val workDetail = if (primaryId.isBlank()) {
                val journalPrimaryId = repo.getStaffPrimaryId(token)
                if (journalPrimaryId.isBlank()) {
                    JalriRelWrapper()
                } else {
                    repo.getJalriRel(token, journalPrimaryId)
                }
            } else {
                repo.getJalriRel(token, primaryId)
            }
            viewModel.jalriRel.value = workDetail
        } catch (e: Exception) {
            // a failed request keeps the current detail; only the loading state is reset
        } finally {
            viewModel.loading.value = false
        }
    }
}
