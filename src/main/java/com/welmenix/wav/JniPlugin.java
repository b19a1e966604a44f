package com.welmenix.wav;

//
// 该类中包含编码与译码的JNI接口
//

public class JniPlugin {

	// 在程序启动时加载C语言程序编译后的链接库
	static {
		// Runs once when the class is first used; a missing boc_wave library makes that first use
		// throw UnsatisfiedLinkError.
		System.loadLibrary("boc_wave");
	}
	
	/**
	 * 
	 * 函 数 名: convertStringToSymbols
	 * <br>功能介绍:	C语言中对需要编码的字符串进行编码操作
	 * 参数:@param msg	要发送的消息
	 * 参数:@return		函数运行结果
	 * 返回:short[]		编码结果
	 * 抛出异常:
	 * 
	 */
	public static native short[] convertStringToSymbols(String msg);
	
	/**
	 * 
	 * 函 数 名: convertSymbolsToString
	 * <br>功能介绍:	C语言中对接收到的数据进行译码工作
	 * 参数:@param symbols	接收到的无法识别的符号
	 * 参数:@param symbolCount	符号数
	 * 返回:void	译码执行函数
	 * 抛出异常:
	 * 
	 */
	public static native void convertSymbolsToString(double symbols[], int symbolCount);
	
	/**
	 * 
	 * 函 数 名: freeBPSKDemodulator
	 * <br>功能介绍:	释放C语言中的BPSK解调器
	 * 返回:void
	 * 
	 */
	public static native void freeBPSKDemodulator();
	
	/**
	 * 
	 * 函 数 名: getParseString
	 * <br>功能介绍:	获得译码后的字符串
	 * 参数:@return
	 * 返回:String	返回译码后的字符串
	 * 抛出异常:
	 * 
	 */
	public static native String getParseString();
}
