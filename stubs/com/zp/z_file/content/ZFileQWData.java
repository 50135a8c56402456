// Stand-in for the z_file library's QQ/WeChat file settings (not served): the defaults are kept.
package com.zp.z_file.content;

public class ZFileQWData {
}
