INSERT INTO SETTINGS (SETTINGNAME, SETTINGVALUE) VALUES ('installComplete', 'true')
--##
INSERT INTO SETTINGS (SETTINGNAME, SETTINGVALUE) VALUES ('imagesPath', '/tmp')
--##
INSERT INTO SETTINGS (SETTINGNAME, SETTINGVALUE) VALUES ('accessKey', 'djembe')
--##
INSERT INTO SETTINGS (SETTINGNAME, SETTINGVALUE) VALUES ('secretKey', 'djembe')
--##
INSERT INTO SETTINGS (SETTINGNAME, SETTINGVALUE) VALUES ('bucketName', 'djembe')
--##
INSERT INTO SETTINGS (SETTINGNAME, SETTINGVALUE) VALUES ('s3Endpoint', 'http://127.0.0.1:9090')
--##
INSERT INTO SETTINGS (SETTINGNAME, SETTINGVALUE) VALUES ('mailerTaskDelay', '60000')
--##
INSERT INTO TEMPLATES (TEMPLATENAME, HEADTAGCONTENT, HEADERCONTENT, FOOTERCONTENT, SCRIPTCONTENT, ACTIVE)
VALUES ('default', '<title>djembe</title>', '<header><h1>djembe</h1></header>', '<footer>Powered by djembe</footer>', '', TRUE)
--##
INSERT INTO WEBPAGES (PAGENAME, PAGECONTENT) VALUES ('home',
'<ui:composition xmlns="http://www.w3.org/1999/xhtml" xmlns:ui="http://xmlns.jcp.org/jsf/facelets"
    xmlns:h="http://xmlns.jcp.org/jsf/html" template="/views.xhtml">
<ui:define name="content">
<h2>Blog</h2>
<h:form id="blog">
<ui:repeat value="#{applicationBean.articles}" var="article">
<h:panelGroup rendered="#{article.isPublic}">
<p><h:commandLink value="#{article.articleTitle}" action="#{blogBean.displayBlog(article)}"/></p>
</h:panelGroup>
</ui:repeat>
</h:form>
<p><a href="/contact">Contact</a></p>
</ui:define>
</ui:composition>')
--##
INSERT INTO WEBPAGES (PAGENAME, PAGECONTENT) VALUES ('article',
'<ui:composition xmlns="http://www.w3.org/1999/xhtml" xmlns:ui="http://xmlns.jcp.org/jsf/facelets"
    xmlns:h="http://xmlns.jcp.org/jsf/html" template="/views.xhtml">
<ui:define name="content">
<h2><h:outputText value="#{blogBean.blogEntity.articleTitle}"/></h2>
<h:outputText value="#{blogBean.blogEntity.articleBody}" escape="false"/>
<p><a href="/">Home</a></p>
</ui:define>
</ui:composition>')
--##
INSERT INTO WEBPAGES (PAGENAME, PAGECONTENT) VALUES ('contact',
'<ui:composition xmlns="http://www.w3.org/1999/xhtml" xmlns:ui="http://xmlns.jcp.org/jsf/facelets"
    xmlns:h="http://xmlns.jcp.org/jsf/html" xmlns:f="http://xmlns.jcp.org/jsf/core" template="/views.xhtml">
<ui:define name="content">
<h2>Contact</h2>
<h:form id="contactForm">
<h:messages/>
<p>Name <h:inputText id="name" value="#{contactBean.name}"/></p>
<p>Email <h:inputText id="email" value="#{contactBean.email}"/></p>
<p>Subject <h:selectOneMenu id="subject" value="#{contactBean.subject}"><f:selectItems value="#{contactBean.subjectValues}"/></h:selectOneMenu></p>
<p>Message <h:inputTextarea id="message" value="#{contactBean.message}"/></p>
<h:commandButton id="send" value="Send" action="#{contactBean.sendMessage}"/>
</h:form>
</ui:define>
</ui:composition>')
--##
INSERT INTO USERS (USERNAME, EMAIL, USERPASSWORD, USERTYPE, CREATIONDATE, ACTIVATED)
VALUES ('admin', 'admin@localhost', '$2a$10$WEl99J7uya/QZt1PZUphj.lvBvjAv6sfey6F.daaAHD6V1dVDszBi', 'ADMIN', 0, TRUE)
--##
INSERT INTO USERGROUPS (USERROLE, USER_ID) VALUES ('ADMIN', 1)
