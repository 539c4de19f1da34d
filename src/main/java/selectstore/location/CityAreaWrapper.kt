package selectstore.location

/**
 * [name] 城市名稱
 * [areaList] 該城市所屬的區域列表
 */
data class CityAreaWrapper(
    val name: String,
    val areaList: List<AreaWrapper>
)
