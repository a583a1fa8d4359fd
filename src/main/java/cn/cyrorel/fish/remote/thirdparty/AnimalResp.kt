package cn.cyrorel.fish.remote.thirdparty

/**
 * { "log_id": 15429873572315007, "result": [ ] }
 */
data class AnimalResp(
    var log_id: String? = null,
    val result: List<AnimalItem>?
)
