/*
 * Session-scoped JSF bean registered as articleBean that inherits the AbstractBean helpers and
 * adds no state or behaviour.
 */
package md.djembe.beans;

import java.io.Serializable;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

@ManagedBean(name="articleBean")
@SessionScoped
public class ArticleBean extends AbstractBean implements Serializable{

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -1564465198445489654L;
    
    
}
