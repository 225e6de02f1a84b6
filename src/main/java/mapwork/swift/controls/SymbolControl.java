/*
 * Android view that previews a drawing style. Set stores a Paint and a geometry type, and onDraw
 * fills the view white and passes the Paint, the canvas and the view's full size to a native
 * routine that paints the symbol. Nothing is drawn until both a Paint and a known geometry type
 * have been set.
 */
package mapwork.swift.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import mapwork.swift.draw2d.Paint;
import mapwork.swift.geometry.GeometryDefine;

public class SymbolControl extends View
{
    private native static void paintSymbol(Paint paint,int symboltype,Canvas canvas,int x,int y, int width,int height);
   
    
    private Paint m_paint=null;
    
    private GeometryDefine.KGeometryType m_geometrytype=GeometryDefine.KGeometryType.KGTUnknown;
    
    public SymbolControl(Context context)
    {
        super(context);
       
        
    }
    
    /**
     * Only stores the two values, so the change shows on the view's next onDraw pass.
     */
    public void Set(Paint paint,GeometryDefine.KGeometryType geometrytype)
    {
        m_paint=paint;
        m_geometrytype=geometrytype;
        
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (m_paint==null)
        {
            return;
        }
        if (GeometryDefine.KGeometryType.KGTUnknown==m_geometrytype)
        {
            return;
        }
        // The opaque white fill runs before the switch, so geometry types that match no case still
        // get a blank background.
        canvas.drawARGB(255, 255, 255, 255);
        switch (m_geometrytype)
        {
            case KGTPoint:
            case KGTMultiPoint:
                paintSymbol(m_paint, 1, canvas, 0, 0, getRight()-getLeft(), getBottom()-getTop());
                break;
            case KGTPolyline:
                paintSymbol(m_paint, 2, canvas, 0, 0, getRight()-getLeft(), getBottom()-getTop());
                break;
            case KGTPolygon:
            case KGTRectangle:
                paintSymbol(m_paint, 3, canvas, 0, 0, getRight()-getLeft(), getBottom()-getTop());
                break;
            default:
                break;
        }
    }
}
