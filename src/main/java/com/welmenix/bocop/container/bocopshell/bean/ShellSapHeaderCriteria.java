package com.welmenix.bocop.container.bocopshell.bean;

/**
 * 请求头：用户id、平台、版本号，经BeanUtils.object2map转成请求头发送
 */
public class ShellSapHeaderCriteria
{
    private String userid;

    private String platform;

    private String version;

    public ShellSapHeaderCriteria(String userid, String platform, String version)
    {
        this.userid = userid;
        this.platform = platform;
        this.version = version;
    }
}
