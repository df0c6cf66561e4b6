package unnamed;

/**
 * 문자열 리소스를 조회하는 계약입니다.
 */
public interface ResStringProvider {
    /**
     * Maps a resource id to its string. The implementation decides how it is looked up.
     */
    String onGetResStringID(int resId);
}
