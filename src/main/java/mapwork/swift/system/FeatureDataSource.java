/*
 * Adds an edit session to DataSource. StartEdit opens editing, and StartEditOperation and
 * StopEditOperation mark out one edit step. BackEditOperation and RepeatEditOperation move
 * backward and forward through those steps, and SaveEdit or StopEdit(true) keep the changes.
 * Editing has to be started before changes are made, and IsStartEdit reports that state from
 * native code. Every Boolean crosses JNI as an int, with 1 meaning true.
 */
package mapwork.swift.system;

/**
 * 要素类数据源，用以创建、打开、删除要素类数据集。.<br/>
 */
public class FeatureDataSource extends DataSource {
    //------------------------------- 定义 		-------------------------------------------------------------
	public static enum SaveMode{
		//快速保存
        SMFast,
        //全文件复制
        SMCompress
	}
     //------------------------------- 构造函数	-------------------------------------------------------------
     //------------------------------- 函数 	-------------------------------------------------------------
	// 打开编辑
    // 该函数返回是否打开编辑，如果成功返回true，失败返回false。
	// 编辑之前，必须启动编辑。
	public Boolean StartEdit() {
		int ret =  beginEdit(mNative);
		if (1 == ret){
			return true;
		}else{
			return false;
		}
	}
	// 保存编辑
    // 该函数没有返回值
	public void SaveEdit() {
		saveEdit(mNative);
	}
	// 关闭编辑模式，isSave为true时保存编辑结果
    // 该函数返回是否关闭成功，如果成功返回true，失败返回false。
	public Boolean StopEdit(Boolean isSave) {
		// The Boolean is sent to JNI as 0 or 1; a null isSave throws NullPointerException when it
		// is unboxed in the if.
		int isave = 0;
		if(isSave){
			isave =1;
		}
		int ret =  stopEdit(mNative,isave);
		if (1 == ret){
			return true;
		}else{
			return false;
		}
	}
	// 判断编辑是否已经打开，若已打开则返回true，否则返回false。
	public Boolean IsStartEdit() {
		int ret =  isStartEdit(mNative);
		if (1 == ret){
			return true;
		}else{
			return false;
		}
	}
	// 编辑模式下，开始一次编辑操作
	public void StartEditOperation() {
		// Pairs with StopEditOperation, and the steps it marks out are the ones
		// GetEditOperationCount counts and Back and Repeat move through.
		beginEditOperation(mNative);
	}
	// 编辑模式下，结束一次编辑操作
	public void StopEditOperation() {
		stopEditOperation(mNative);
	}
	// 向后返回一次编辑操作
	// 该函数返回是否返回成功，如果成功返回true，失败返回false。
	public Boolean BackEditOperation() {
		// Any native result other than 1 gives false.
		int ret =  backEditOperation(mNative);
		if (1 == ret){
			return true;
		}else{
			return false;
		}
	}
	// 向前执行一次编辑操作
	// 该函数返回是否返回成功，如果成功返回true，失败返回false
	public Boolean RepeatEditOperation() {
		int ret =  repeatEditOperation(mNative);
		if (1 == ret){
			return true;
		}else{
			return false;
		}
	}
	// 获取编辑操作的次数
	public int GetEditOperationCount() {
		return getEditOperationCount(mNative);
	}
    //------------------------------- 属性 	-------------------------------------------------------------

     //------------------------------- JNI  	-------------------------------------------------------------
	 private native static int beginEdit(int swiftFeatureDataSourceNative);
	 private native static void saveEdit(int swiftFeatureDataSourceNative);
	 private native static int stopEdit(int swiftFeatureDataSourceNative,int isave);
	 private native static int isStartEdit(int swiftFeatureDataSourceNative);
	 private native static void beginEditOperation(int swiftFeatureDataSourceNative);
	 private native static void stopEditOperation(int swiftFeatureDataSourceNative);
	 private native static int backEditOperation(int swiftFeatureDataSourceNative);
	 private native static int repeatEditOperation(int swiftFeatureDataSourceNative);
	 private native static int getEditOperationCount(int swiftFeatureDataSourceNative);
	 //------------------------------- 字段 	-------------------------------------------------------------
}
